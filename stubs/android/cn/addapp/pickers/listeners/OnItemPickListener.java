// Stand-in for cn.addapp.pickers.listeners.OnItemPickListener (AddApp pickers, not served): told the item chosen
// when a SinglePicker's OK is pressed.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
