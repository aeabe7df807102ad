/*
 * Holds one picture URL for CommonBanner, fixed at construction.
 */
package view;

/**
 * One banner picture.
 */
public class CommonBannerBean {
    private final String url;

    public CommonBannerBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
