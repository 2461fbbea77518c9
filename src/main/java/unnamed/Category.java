/*
 * Read-only id and name pair; no method here assigns either field.
 */
package unnamed;

/**
 * A category of templates as the content server lists it.
 */
public class Category {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
