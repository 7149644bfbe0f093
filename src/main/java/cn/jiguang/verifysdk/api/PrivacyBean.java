/*
 * An immutable pair of agreement name and URL. AuthPageManager shows only the name, inside 《》, in
 * the privacy text.
 */
package cn.jiguang.verifysdk.api;

/**
 * 协议名称和URL, shown as a clause of the privacy line.
 */
public class PrivacyBean {
    private final String name;
    private final String url;

    public PrivacyBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
