/*
 * An immutable value holding a fixed input's name and path and two JSON arrays of arguments, all
 * set once in the constructor and read through getters.
 */
package unnamed;

import org.json.JSONArray;

/**
 * A fixed input file of a template (python.json "static_inputs"), with its FFmpeg arguments.
 */
public class StaticInput {
    private final String name;
    private final String path;
    /**
     * The arrays are stored as passed, so later changes the caller makes to them show through the
     * getters.
     */
    private final JSONArray prefix;
    private final JSONArray postfix;

    public StaticInput(String name, String path, JSONArray prefix, JSONArray postfix) {
        this.name = name;
        this.path = path;
        this.prefix = prefix;
        this.postfix = postfix;
    }

    public String getPath() {
        return path;
    }

    public JSONArray getPrefix() {
        return prefix;
    }

    public JSONArray getPostfix() {
        return postfix;
    }
}
