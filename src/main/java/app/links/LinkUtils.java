/*
 * Builds and reads Link objects, each a rel name paired with a URI string. The methods create
 * links, find the first link with a given rel, and pull trailing path text out of a link's URI.
 * All methods are static and no method keeps state between calls.
 */
package app.links;

import android.net.Uri;

import com.wellatec.api.axiom.generated.v3.Link;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class LinkUtils {

    public static Link newLink(String rel, String uri) {
        Link link = new Link();
        link.setRel(rel);
        link.setUri(uri);
        return link;
    }

    /**
     * Segments go through appendEncodedPath, so they are added as given, without escaping. For
     * example, a base whose path ends in /api plus the segments "fields" and "42" yields a path
     * ending /api/fields/42.
     */
    public static Link newLinkWithPath(String rel, String uri, String... pathSegments) {
        Link link = new Link();
        link.setRel(rel);
        Uri.Builder fieldUri = Uri.parse(uri).buildUpon();
        for (String pathSegment : pathSegments) {
            fieldUri.appendEncodedPath(pathSegment);
        }
        String fullUri = fieldUri.build().toString();
        link.setUri(fullUri);
        return link;
    }

    /**
     * Scans every link, so when several have rel "field" the last one wins. Returns null when none
     * does. The list must be non-null. A URI ending fields/42 gives "42".
     */
    public static String getFieldId(List<Link> postOperationLinks) {
        String uri;
        String fieldId = null;
        for (Link link : postOperationLinks) {
            if ("field".equals(link.getRel())) {
                uri = link.getUri();
                fieldId = StringUtils.substringAfter(uri, "fields/");
            }
        }
        return fieldId;
    }

    /**
     * Returns the first match, or null for a null list or when nothing matches. Each link's rel
     * must be non-null.
     */
    public static Link findLink(String rel, List<Link> links) {
        if (links != null) {
            for (Link link : links) {
                if (link.getRel().equals(rel)) {
                    return link;
                }
            }
        }
        return null;
    }

    /**
     * Returns the last path segment of the given URL.
     *
     * @param url the URL to parse
     * @return the last path segment, or an empty string when the URL is null or empty
     */
    public static String getLastPathSegment(String url) {

        if (url == null || url.length() == 0) {
            return "";
        }
        return Uri.parse(url).getLastPathSegment();
    }

    /**
     * Null when no link has the rel; otherwise the decoded last segment, which is itself null when
     * the URI has no path.
     */
    public static String findLinkLastSegment(String rel, List<Link> linkList) {
        Link link = findLink(rel, linkList);
        if (link != null) {
            return Uri.parse(link.getUri()).getLastPathSegment();
        }
        return null;
    }

}
