package banner;

// One banner page: image, title and the link it opens.
public class BannerItem {
    public String imageUrl;
    public String title;
    public String linkUrl;
}
