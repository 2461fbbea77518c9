/*
 * A value for one image input of a template: name, size, default path and two argument arrays are
 * fixed at construction, and a custom path starts null until setCustomPath is called.
 */
package unnamed;

import org.json.JSONArray;

/**
 * One image input of a template's python.json, with the FFmpeg arguments around it.
 */
public class TemplateImage {
    private final String name;
    private final int width;
    private final int height;
    private final String defaultPath;
    private final JSONArray prefix;
    private final JSONArray postfix;
    /**
     * The only mutable field; it is null until set.
     */
    private String customPath;

    public TemplateImage(String name, int width, int height, String defaultPath, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.defaultPath = defaultPath;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public JSONArray getPrefix() {
        return prefix;
    }

    public JSONArray getPostfix() {
        return postfix;
    }

    public String getDefaultPath() {
        return defaultPath;
    }

    public String getCustomPath() {
        return customPath;
    }

    public void setCustomPath(String customPath) {
        this.customPath = customPath;
    }
}
