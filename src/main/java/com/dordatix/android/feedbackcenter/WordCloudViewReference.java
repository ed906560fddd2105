/*
 * Wraps one WordCloudView in a final field; each chip the adapter builds holds one.
 */
package com.dordatix.android.feedbackcenter;

class WordCloudViewReference {

    public final WordCloudView view;

    public WordCloudViewReference(WordCloudView wordCloudView) {
        this.view = wordCloudView;
    }
}
