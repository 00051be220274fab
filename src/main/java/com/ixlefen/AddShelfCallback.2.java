package com.ixlefen;

public class AddShelfCallback implements Callback2 {
  public final AddShelfClickListener listener;

  public AddShelfCallback(AddShelfClickListener addShelfClickListener) {
    listener = addShelfClickListener;
  }

  /**
   * Failures are ignored, with no report and no rebind.
   */
  @Override
  public void onError(Object obj) {
  }

  @Override
  public void onSuccess(Object obj) {
    // Reports the add, then rebinds the row at the holder's current position.
    SensorsBookInfoHelper.reportAddToShelf(listener.decorator, "书籍曝光");
    AddShelfClickListener addShelfClickListener = listener;
    addShelfClickListener.adapter.notifyItemChanged(addShelfClickListener.holder.getAdapterPosition());
  }
}
