/*
 * Feeds a RecyclerView with the lock's keys of one type that can be picked as a duress key, or
 * with a single placeholder row. getItemCount and getItemViewType decide together which of three
 * holders is inflated: a null list gives one loading row, an empty list gives one empty row, and
 * otherwise there is one card per key. A card is greyed with a warning when the key already has a
 * duress entry on the lock or its schedule type is not 1. Otherwise its choice image is activated
 * when selectedIndex matches the key's index.
 */
package app.obvaria.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

public final class DuressKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final Context context;
  public final ObvaRia lock;
  public final byte keyType;
  public final List<ObvaRiaKey> keys;
  public final DuressKeyCallback callback;

  /**
   * Compared with ObvaRiaKey.getIndex() while binding, so it holds a key index rather than a list
   * position; it starts from defaultId.
   */
  public int selectedIndex;

  public DuressKeyAdapter(final FragmentActivity host, final ObvaRia lock, final byte keyType, final List<ObvaRiaKey> keys, final int defaultId, final DuressKeyCallback callback)
  {
    this.context = host;
    this.lock = lock;
    this.keyType = keyType;
    this.keys = keys;
    this.callback = callback;

    this.selectedIndex = defaultId;
  }

  public interface DuressKeyCallback
  {
  }

  /**
   * Never returns zero, because a null or empty list still needs one placeholder row; for 3 keys
   * it returns 3.
   */
  @Override
  public int getItemCount()
  {
    return (keys == null || keys.size() == 0) ? 1 : keys.size();
  }

  /**
   * The type depends only on the list, so every row shares it; 0, 1 and 2 must match the cases in
   * onCreateViewHolder and onBindViewHolder.
   */
  @Override
  public int getItemViewType(final int position)
  {
    if (keys == null)
      return 0;
    return keys.size() == 0 ? 1 : 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
  {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case 2:
        holder = new KeyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_duress_key_assign, parent, false));
        break;
      case 1:
        holder = new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kds_lock_key_empty, parent, false));
        break;
      default:
        holder = new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_empty_loading, parent, false));
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
  {
    // Type 0 has no case because the loading holder has nothing to bind.
    switch (getItemViewType(position))
    {
      case 2:
        final KeyViewHolder keyHolder = (KeyViewHolder) holder;
        final ObvaRiaKey lockKey = keys.get(position);
        // The tag carries the bound key, so the KeyItemClickListener built around this adapter can
        // find it from the clicked view.
        keyHolder.cardLayout.setTag(lockKey);
        keyHolder.cardLayout.setOnClickListener(new KeyItemClickListener(this));

        keyHolder.nameText.setText(lockKey.printName());
        if (TextUtils.isEmpty(lockKey.getAlias())) {
          keyHolder.aliasAvatar.setVisibility(View.GONE);
          keyHolder.aliasText.setVisibility(View.GONE);
        } else {
          keyHolder.aliasAvatar.setTextShort(lockKey.getAlias());
          keyHolder.aliasAvatar.setVisibility(View.VISIBLE);
          keyHolder.aliasText.setText(lockKey.getAlias());
          keyHolder.aliasText.setVisibility(View.VISIBLE);
        }

        // Both checks below can disable the card; when both hold, the schedule message is set last
        // and is the one shown.
        boolean disabled = false;

        // Exists ?
        final DuressKey duressKey = lock.getDuressKey(lockKey.getType(), lockKey.getIndex());
        if (duressKey != null) {
          disabled = true;
          keyHolder.warningText.setText(R.string.home_lock_setting_lock_duressalert_addkey_add_already);
        }
        // Legal ?
        if (lockKey.getScheduleType() != 1) {
          disabled = true;
          keyHolder.warningText.setText(R.string.duress_key_illegal_schedule);
        }
        if (disabled) {
          // Deactivating as well as hiding keeps a recycled holder from carrying over a checked
          // state.
          keyHolder.choiceImage.setActivated(false);
          keyHolder.choiceImage.setVisibility(View.GONE);
          keyHolder.warningText.setVisibility(View.VISIBLE);
          keyHolder.coverLayout.setVisibility(View.VISIBLE);
        } else {
          // Example: with selectedIndex 2 only the key whose getIndex() is 2 is activated; a value
          // matching no key leaves every choice inactive.
          final boolean checked = selectedIndex == lockKey.getIndex();
          keyHolder.choiceImage.setActivated(checked);
          keyHolder.choiceImage.setVisibility(View.VISIBLE);
          keyHolder.warningText.setVisibility(View.GONE);
          keyHolder.coverLayout.setVisibility(View.GONE);
        }
        break;
      case 1:
        final EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
        emptyHolder.tipsText.setText(MiscUtils.getFormattedString(R.string.lock_key_empty_tips_tmpl, ObvaRiaKey.printType(keyType)));
        break;
    }
  }

  public static final class LoadingViewHolder extends RecyclerView.ViewHolder
  {
    protected LoadingViewHolder(final View view)
    {
      super(view);
    }
  }

  public static final class EmptyViewHolder extends RecyclerView.ViewHolder
  {
    public final TextView tipsText;

    public EmptyViewHolder(final View view)
    {
      super(view);

      tipsText = view.findViewById(R.id.txt_key_empty_tips);
      // INVISIBLE rather than GONE keeps the empty layout's spacing while giving no way to create
      // a key from this list.
      view.findViewById(R.id.btn_key_empty_create).setVisibility(View.INVISIBLE);
      view.findViewById(R.id.txt_key_empty_create_tip).setVisibility(View.INVISIBLE);
    }
  }

  public static final class KeyViewHolder extends RecyclerView.ViewHolder
  {
    public final ConstraintLayout cardLayout;
    public final TextView nameText;
    public final AvatarImageView aliasAvatar;
    public final TextView aliasText;
    public final ImageView choiceImage;
    public final TextView warningText;
    public final ConstraintLayout coverLayout;

    public KeyViewHolder(final View view)
    {
      super(view);

      cardLayout = view.findViewById(R.id.card_duress_key);
      nameText = view.findViewById(R.id.txt_duress_key_name);
      aliasAvatar = view.findViewById(R.id.img_duress_key_alias);
      aliasText = view.findViewById(R.id.txt_duress_key_alias);
      choiceImage = view.findViewById(R.id.img_duress_key_choice);
      warningText = view.findViewById(R.id.txt_duress_key_warning);
      coverLayout = view.findViewById(R.id.lyt_duress_key_cover);
    }
  }
}
