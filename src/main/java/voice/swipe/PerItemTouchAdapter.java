/*
 * Receives a drag move as a from/to adapter position pair and a swipe as a single position.
 */
package voice.swipe;

/**
 * 可拖动排序的列表适配器
 */
public interface PerItemTouchAdapter {

    void onMove(int fromPosition, int toPosition);

    void onSwipe(int adapterPosition);
}
