// Stand-in for cn.addapp.pickers.listeners.OnSingleWheelListener (AddApp pickers, not served): told each item a
// SinglePicker's wheel stops on, before OK.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
