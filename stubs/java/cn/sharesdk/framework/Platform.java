// Stand-in for ShareSDK's Platform (sign-in and share service, not rebuilt): one platform, by name.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
