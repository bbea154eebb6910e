/*
 * Prepares list fragments and adds them to the activity. The create methods build an attribute or
 * model fragment from a shared arguments Bundle and keep it in a field. The setup methods give a
 * fragment its data and listener before adding it. A setup call with a null fragment does nothing,
 * so passing a field before its create method has run silently adds nothing.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;

import in.norvano.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import in.norvano.android.gpstracker.fragments.RecyclerViewModelFragment;
import in.norvano.android.gpstracker.fragments.StringListFragment;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.ExtendedModel;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.AttributeParseListener;
import in.norvano.android.gpstracker.utils.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHostActivity extends BaseActivity {

    /**
     * Both create methods share this Bundle, so each call overwrites the "data" entry put by the
     * other.
     */
    Bundle arguments = new Bundle();

    RecyclerViewAttributeFragment attributeFragment;
    RecyclerViewModelFragment modelFragment;

    Permission permission = new Permission();

    /**
     * Keeps each parser whose key gives a non-null value in the entity's attributes, and first
     * writes that value into the parser, so the passed parsers are changed in place. Order is
     * kept. Example: for parsers keyed a and b where only a has a value, the result is just the a
     * parser, now holding a's value.
     */
    public List<AttributeParser> filterAttributes(ExtendedModel entity, List<AttributeParser> attributeParsers) {
        List<AttributeParser> attributes = new ArrayList<>();

        for (AttributeParser attributeParser : attributeParsers) {
            Object value = entity.getAttributes().get(attributeParser.getKey());
            if (value != null) {
                attributeParser.setValue(value);
                attributes.add(attributeParser);
            }
        }
        return attributes;
    }


    /**
     * Ids come back in the order of the entities, and duplicates are kept.
     */
    public List<Long> extractIds(List<? extends BaseModel> entities) {
        List<Long> ids = new ArrayList<>();
        for (BaseModel entity : entities) {
            ids.add(entity.getId());
        }
        return ids;
    }

    public void setupAttributeFragment(RecyclerViewAttributeFragment attributeFragment, ExtendedModel entity,
                                       List<AttributeParser> attributeParsers, AttributeParseListener listener
    ) {
        if (attributeFragment != null) {
            attributeFragment.setAttributes(filterAttributes(entity, attributeParsers));
            attributeFragment.setListener(listener);
            addFragment(attributeFragment);
        }
    }

    public void setupListFragment(StringListFragment listFragment, List<String> items) {
        if (listFragment != null) {
            listFragment.setItems(items);
            addFragment(listFragment);
        }
    }

    public void setupModelFragment(RecyclerViewModelFragment modelFragment, Permission permission,
                                   List<? extends BaseModel> items, PermissionListener listener) {
        // The permission, selected ids and listener are set before addFragment, so the fragment
        // already has them once it is added.
        if (modelFragment != null) {
            modelFragment.setPermission(permission);
            modelFragment.setSelectedIds(extractIds(items));
            modelFragment.setListener(listener);
            addFragment(modelFragment);
        }

    }


    public void createAttributeFragment(String endpoint) {
        arguments.putString("data", endpoint);

        attributeFragment = RecyclerViewAttributeFragment.newInstance(arguments);
    }

    public void createModelFragment(User owner, String endpoint, List<? extends BaseModel> entities) {
        arguments.putString("data", endpoint);

        modelFragment = RecyclerViewModelFragment.newInstance(arguments);

        modelFragment.setItems(entities);
        modelFragment.setUser(owner);
    }

}
