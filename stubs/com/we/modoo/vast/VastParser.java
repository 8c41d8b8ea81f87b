/*
 * Stand-in for the ad SDK's VAST parser: reads the media file, click-through, impression, click and
 * linear tracking events of one inline VAST document; wrappers are not followed.
 */
package com.we.modoo.vast;

import android.content.Context;
import android.util.Log;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class VastParser {
    private static final String TAG = "VastParser";

    public VastParser(String xml, Context context) {
    }

    public VastAd parse(String xml, List<String> wrapperUrls) {
        VastAd ad = new VastAd();
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            NodeList media = doc.getElementsByTagName("MediaFile");
            ad.mediaUrl = media.getLength() > 0 ? media.item(0).getTextContent().trim() : null;
            NodeList click = doc.getElementsByTagName("ClickThrough");
            ad.clickThroughUrl = click.getLength() > 0 ? click.item(0).getTextContent().trim() : null;
            addAll(doc, "Impression", ad.impressionTrackers);
            addAll(doc, "ClickTracking", ad.clickTrackers);
            NodeList events = doc.getElementsByTagName("Tracking");
            for (int i = 0; i < events.getLength(); i++) {
                Element tracking = (Element) events.item(i);
                String url = tracking.getTextContent().trim();
                switch (tracking.getAttribute("event")) {
                    case "start":
                        ad.offsetTrackers.add(new VastOffsetTracker(url, 0));
                        break;
                    case "firstQuartile":
                        ad.progressTrackers.add(new VastProgressTracker(url, 0.25f));
                        break;
                    case "midpoint":
                        ad.progressTrackers.add(new VastProgressTracker(url, 0.5f));
                        break;
                    case "thirdQuartile":
                        ad.progressTrackers.add(new VastProgressTracker(url, 0.75f));
                        break;
                    case "complete":
                        ad.completeTrackers.add(new VastTracker(url));
                        break;
                    case "pause":
                        ad.pauseTrackers.add(new VastTracker(url));
                        break;
                    case "resume":
                        ad.resumeTrackers.add(new VastTracker(url));
                        break;
                    case "close":
                        ad.closeTrackers.add(new VastTracker(url));
                        break;
                    case "skip":
                        ad.skipTrackers.add(new VastTracker(url));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "parse failed: " + e);
        }
        return ad;
    }

    private static void addAll(Document doc, String tag, List<VastTracker> out) {
        NodeList nodes = doc.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            out.add(new VastTracker(nodes.item(i).getTextContent().trim()));
        }
    }
}
