/*
 * Three shared static lists read in step: entry i of iconUrls, titles and appLinks describes one
 * app, so they must stay the same length.
 */
package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more apps" entries, index-aligned: filled by Exit_act's AdsLoadTask, shown by AdsAdapter.
 */
public class AdConfig {
    public static List<String> iconUrls = new ArrayList<>();
    public static List<String> titles = new ArrayList<>();
    public static List<String> appLinks = new ArrayList<>();
}
