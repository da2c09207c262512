// Stand-in for the unserved Android-PickerView wheelview library: told the index a WheelView was turned to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
