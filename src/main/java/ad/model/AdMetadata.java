/*
 * Holds one ad's placement id, priority and texts in final fields; the constructor takes priority
 * second, ahead of title, and accepts a null priority.
 */
package ad.model;

public final class AdMetadata {
    public final String placementId;
    public final String title;
    public final String description;
    public final String url;
    public final Integer priority;

    public AdMetadata(String placementId, Integer priority, String title, String description, String url) {
        this.placementId = placementId;
        this.title = title;
        this.description = description;
        this.url = url;
        this.priority = priority;
    }

}
