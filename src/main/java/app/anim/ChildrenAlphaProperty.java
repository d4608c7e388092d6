/*
 * Animatable float property that sets the alpha of every direct child of a ViewGroup at once. It
 * stores the last value in a view tag so that get returns what set wrote.
 */
package app.anim;

import android.util.Property;
import android.view.ViewGroup;

import com.bratanix.tech.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object target) {
        // Before any set, the tag is absent and get reports fully opaque 1.0.
        Float alpha = (Float) ((ViewGroup) target).getTag(R.id.mtrl_internal_children_alpha_tag);
        if (alpha == null) {
            return Float.valueOf(1.0f);
        }
        return alpha;
    }

    @Override
    public final void set(Object target, Object value) {
        ViewGroup viewGroup = (ViewGroup) target;
        float floatValue = ((Float) value).floatValue();
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup.getChildCount();
        // Only the children present at this moment are changed; a child added later keeps its own
        // alpha until the next set.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
