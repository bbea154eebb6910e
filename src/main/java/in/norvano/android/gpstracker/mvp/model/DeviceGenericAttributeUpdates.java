/*
 * Carries contact, category and name values together with a set of attribute keys to remove,
 * alongside whatever ExtendedModel holds.
 */
package in.norvano.android.gpstracker.mvp.model;

import java.util.HashSet;
import java.util.Set;

public class DeviceGenericAttributeUpdates extends ExtendedModel {

    private String contact;
    private String category;
    /**
     * Starts as an empty HashSet so keys can be added without a null check. Duplicate keys
     * collapse and order is not kept. The setter can still replace the set with null.
     */
    private Set<String> attributesToRemove = new HashSet<>();
    private String name;

    public Set<String> getAttributesToRemove() {
        return attributesToRemove;
    }

    public String getCategory() {
        return category;
    }

    public String getContact() {
        return contact;
    }

    public String getName() {
        return name;
    }

    public void setAttributesToRemove(Set<String> attributesToRemove) {
        this.attributesToRemove = attributesToRemove;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setName(String name) {
        this.name = name;
    }
}
