/*
 * A GPUImage filter with one float uniform. onInit finds the intensity location, onInitialized
 * pushes the field's value, and later changes go through setFloat.
 */
package support;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Blends the frame towards its grey version by intensity: 0 leaves it unchanged, 1 is fully grey.
 */
public class EffectFilter extends GPUImageFilter {
    /**
     * The luminance weights sum to 1. For example, pure red gives grey 0.2125, and intensity 0.5
     * turns it into 0.606, 0.106, 0.106 with alpha unchanged.
     */
    public static final String FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float intensity;\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp float grey = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "    gl_FragColor = vec4(mix(color.rgb, vec3(grey), intensity), color.a);\n"
            + "}";

    public float intensity;
    public int intensityLocation;

    public EffectFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        this.intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Only the value present at initialization is sent; assigning intensity afterwards takes
        // effect only through setFloat with intensityLocation.
        setFloat(this.intensityLocation, this.intensity);
    }

    /**
     * Public, so the screen can set the uniform.
     */
    @Override
    public void setFloat(int location, float value) {
        super.setFloat(location, value);
    }
}
