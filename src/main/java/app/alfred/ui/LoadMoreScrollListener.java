/*
 * Scroll listener that calls onLoadMore when scrolling stops, the last item is fully visible and
 * the latest vertical scroll step was zero or positive. The list must use a LinearLayoutManager.
 */
package app.alfred.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract
class LoadMoreScrollListener extends RecyclerView.OnScrollListener{

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView view,int state){
        super.onScrollStateChanged(view,state);

        try{
            // Any other layout manager fails this cast, the exception is swallowed, and onLoadMore
            // never fires.
            LinearLayoutManager manager=(LinearLayoutManager)view.getLayoutManager();
            // On an empty list, the last visible position is NO_POSITION (-1) and the item count
            // minus one is also -1, so an idle stop can still call onLoadMore.
            if(state == RecyclerView.SCROLL_STATE_IDLE){
                // 判断是否滚动到底部
                if(manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount()-1 && isSlidingUpward){
                    //加载更多功能的代码
                    onLoadMore();
                }
            }
        }catch(Exception e){
            //Nothing.
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView,int x,int y){
        super.onScrolled(recyclerView, x, y);

        // 表示向上滑动
        isSlidingUpward = y >= 0;
    }

    public abstract void onLoadMore();

}
