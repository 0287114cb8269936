/*
 * Encoder listener that declares no members of its own; it is passed where the encoders require an
 * EncoderListener.
 */
package app.camera;

import video.VideoEncoder;

public final class NoOpEncoderListener implements VideoEncoder.EncoderListener {
}
