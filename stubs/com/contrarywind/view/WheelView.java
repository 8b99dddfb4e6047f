// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview is not served by any
// registry). Only its divider styles are used, when a picker is configured.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
