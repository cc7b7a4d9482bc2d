package app.auth.model;

/**
 * One content entry of the content lists, filled from the content JSON by the list listeners and
 * read by the content adapters.
 */
public class ContentItem {
    public String contentId;
    public String contentTitle;
    public String contentImage;
    public String contentPublishDate;
    public String categoryTitle;
    public String contentDuration;
    public String contentViewed;
    public String contentUrl;
    public String contentTypeTitle;
    public String contentTypeId;
    public String contentUserRoleId;
    public String contentOrientation;
    public String userRoleLevel;
    public String userRoleTitle;
    public String contentProperty1;
}
