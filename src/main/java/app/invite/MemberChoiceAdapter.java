/*
 * Shows member choices in a RecyclerView: a single loading row while choices is null, and one card
 * per choice otherwise. Each card stores its position as a view tag, and a tap reads the tag back
 * and passes the matching choice from InviteChooseMemberFragment to that fragment's uiListener. A
 * choice that is not optional appears as already invited, with a cover and no next arrow.
 */
package app.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ShareOutChoice;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

public final class MemberChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_SHARE = 1;

    public final Context context;
    public final ChoiceListener listener;
    /**
     * null means not loaded yet and shows one placeholder row. An empty list shows no rows at all.
     */
    public List<ShareOutChoice> choices;

    public MemberChoiceAdapter(androidx.fragment.app.FragmentActivity activity, ChoiceListener listener) {
        context = activity;
        this.listener = listener;
        choices = null;
    }

    @Override
    public int getItemCount() {
        // For example, null gives 1 row (the loading row), 3 choices give 3 rows, and an empty
        // list gives 0 rows.
        return (choices == null) ? 1 : choices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether choices is set, never on position, so every row shares
        // one type.
        return (choices == null) ? TYPE_EMPTY : TYPE_SHARE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = getItemViewType(position);

        if (viewType == TYPE_EMPTY) {
            return;
        }

        if (viewHolder instanceof MemberViewHolder) {
            final MemberViewHolder memberHolder = (MemberViewHolder) viewHolder;
            final ShareOutChoice choice = choices.get(position);
            // The tag holds the position from the last bind, and the click reads it back as its
            // index.
            memberHolder.cardView.setTag(position);
            memberHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        final int index = (Integer) view.getTag();
                        // The listener must be an InviteChooseMemberFragment, and the index is
                        // looked up in that fragment's choices. That list must therefore have the
                        // same order as this adapter's list.
                        final InviteChooseMemberFragment fragment = (InviteChooseMemberFragment) listener;
                        fragment.uiListener.onChooseMember(fragment.choices.get(index));
                    }
                }
            });

            final String alias = choice.getAlias();
            // The avatar's short text is derived from the alias, the same text shown in aliasText.
            memberHolder.avatarView.setTextShort(alias);

            memberHolder.aliasText.setText(choice.getAlias());
            memberHolder.accountText.setText(choice.printAccountPretty());

            // Optional choices get the next arrow. All others get the invited label and the cover
            // instead.
            memberHolder.invitedText.setVisibility(choice.isOptional() ? View.GONE : View.VISIBLE);
            memberHolder.nextIcon.setVisibility(choice.isOptional() ? View.VISIBLE : View.GONE);
            memberHolder.coverLayout.setVisibility(!choice.isOptional() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_SHARE inflates the loading layout.
        if (viewType == TYPE_SHARE) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_choose_member, parent, false);
            return new MemberViewHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false);
            return new EmptyLoadingViewHolder(view);
        }
    }

    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout cardView;
        public final AvatarImageView avatarView;
        public final TextView aliasText;
        public final TextView accountText;
        public final TextView invitedText;
        public final ImageView nextIcon;
        public final ConstraintLayout coverLayout;

        public MemberViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.card_member);
            avatarView = view.findViewById(R.id.img_member_avator);
            aliasText = view.findViewById(R.id.txt_member_account_alias);
            accountText = view.findViewById(R.id.txt_member_account);
            invitedText = view.findViewById(R.id.txt_member_invited);
            nextIcon = view.findViewById(R.id.img_member_next);
            coverLayout = view.findViewById(R.id.lyt_member_cover);
        }
    }

    public static final class EmptyLoadingViewHolder extends RecyclerView.ViewHolder {
        protected EmptyLoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Has no methods. The click handler casts it to InviteChooseMemberFragment to reach the choices
     * and the host.
     */
    public interface ChoiceListener {
    }
}
