/*
 * Turns a Menu into a flat list of rows. refresh must come first; until then the list is empty.
 * buildRows fills the rows from the top of the drill-down stack, or else from the menu's own
 * options. When a section is open in the collapsed style, buildRows inserts its options after it
 * at level 1. A row click goes to optionSelected. It hands items to the listener, pushes sections
 * in the drill-down style, or opens and closes them with range notifications in the collapsed
 * style.
 */
package com.tordeno.android.golfer.menu.mainmenu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.entities.ExecutableAction;
import com.tordeno.android.golfer.entities.FlatListItem;
import com.tordeno.android.golfer.entities.enums.BadgeNotifierType;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Shows the main menu as a flat list. In the drill-down style a section replaces the list with
 * its options and keeps the way back; in the collapsed style it opens its options under itself.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public interface MenuAdapterListener {
        void sectionSelected(Menu.Section section, boolean hasPreviousSection);

        void itemSelected(Menu.Item item);

        void onMainMenu();
    }

    private final MenuAdapterListener listener;
    /**
     * Read on every bind and every selection; refresh replaces it.
     */
    private MenuConfiguration configuration;
    private Menu menu;
    /**
     * A stack of the sections drilled into, with the one on show at its head. When it is empty,
     * the main menu is on show.
     */
    private final Deque<Menu.Section> sections = new ArrayDeque<>();
    /**
     * Rebuilt from scratch by buildRows. Each row's identifier is its index at build time, and the
     * collapsed-style notifications rely on that.
     */
    private final List<FlatListItem> rows = new ArrayList<>();
    /**
     * The section open in the collapsed style, matched by identity in buildRows, or null when none
     * is open.
     */
    private Menu.MenuOption collapsedOption;
    private FlatListItem currentCollapsedItem;

    /**
     * context is not needed here; the rows take theirs from the list.
     */
    public MenuAdapter(Context context, MenuConfiguration configuration, MenuAdapterListener listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    /**
     * Resets the navigation: the stack is emptied and the collapsed section closed, so the list
     * starts again at the top level of the new menu.
     */
    public void refresh(MenuConfiguration configuration, Menu menu) {
        this.configuration = configuration;
        this.menu = menu;
        sections.clear();
        collapsedOption = null;
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Badge counts are read while binding, so rebinding every row shows new counts without
     * rebuilding the rows.
     */
    public void refreshBadges() {
        notifyDataSetChanged();
    }

    public boolean hasPreviousSections() {
        return !sections.isEmpty();
    }

    /**
     * Pops the section on show and rebuilds from the one beneath it, or from the main menu. Only
     * then does it tell the listener where the list now is. With an empty stack it does nothing
     * and makes no callback.
     */
    public void goToPreviousSection() {
        if (sections.isEmpty()) return;
        sections.pop();
        buildRows();
        notifyDataSetChanged();
        if (sections.isEmpty()) {
            listener.onMainMenu();
        } else {
            listener.sectionSelected(sections.peek(), true);
        }
    }

    /**
     * The row of the section opened in the collapsed style, or null.
     */
    public FlatListItem getCurrentCollapsedItem() {
        return currentCollapsedItem;
    }

    /**
     * Example: options [A section with 2 options, B item] with A open give the rows A(0, level 0),
     * A1(1, level 1), A2(2, level 1), B(3, level 0), and currentCollapsedItem is A's row. Only
     * top-level options are checked against collapsedOption, so only one level opens.
     */
    private void buildRows() {
        rows.clear();
        currentCollapsedItem = null;
        // The collapsed style never pushes onto sections, so its rows always come from
        // menu.options; a null menu gives no rows.
        List<Menu.MenuOption> options = !sections.isEmpty() ? sections.peek().getSubItems() :
                menu != null ? menu.options : Collections.emptyList();
        for (Menu.MenuOption option : options) {
            FlatListItem row = new FlatListItem(rows.size(), option, 0);
            rows.add(row);
            if (option == collapsedOption) {
                currentCollapsedItem = row;
                for (Menu.MenuOption subOption : option.getSubItems()) {
                    rows.add(new FlatListItem(rows.size(), subOption, 1));
                }
            }
        }
    }

    private void optionSelected(Menu.MenuOption option) {
        if (option instanceof Menu.Item) {
            listener.itemSelected((Menu.Item) option);
        } else if (configuration.layoutStyle == MenuConfiguration.LayoutStyle.COLLAPSED) {
            // Opening a section closes the one open before; tapping the open one closes it.
            int closedCount = currentCollapsedItem != null ? collapsedOption.getSubItems().size() : 0;
            // Read before buildRows, which clears currentCollapsedItem. Example: options [A with 2
            // options, B with 3], A open. Tapping B gives closedCount 2 and closedAt 1, so rows 1
            // to 2 are removed. B is then rebuilt at row 1 and its 3 rows are inserted at 2.
            // Tapping B again removes those 3 rows at 2 and inserts none.
            int closedAt = currentCollapsedItem != null ? currentCollapsedItem.identifier + 1 : 0;
            collapsedOption = option == collapsedOption ? null : option;
            buildRows();
            // The removal is sent before the insertion. The insert position comes from the rebuilt
            // rows, which match the list only once the old options are gone.
            if (closedCount > 0) notifyItemRangeRemoved(closedAt, closedCount);
            if (currentCollapsedItem != null) {
                notifyItemRangeInserted(currentCollapsedItem.identifier + 1, option.getSubItems().size());
            }
            // The listener hears about the tap even when it closed the section; false because the
            // collapsed style has nothing to go back to.
            listener.sectionSelected((Menu.Section) option, false);
        } else {
            // Drill-down: the section becomes the level on show, and the whole list changes, so
            // every row is redrawn.
            sections.push((Menu.Section) option);
            buildRows();
            notifyDataSetChanged();
            listener.sectionSelected((Menu.Section) option, true);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FlatListItem row = rows.get(position);
        // data holds the MenuOption that buildRows stored for this row.
        Menu.MenuOption option = (Menu.MenuOption) row.data;
        holder.bind(option.title, option instanceof Menu.Section, row.level,
                option instanceof Menu.Item ? ((Menu.Item) option).action : null, configuration.badge);
        holder.itemView.setOnClickListener(v -> optionSelected(option));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * A menu row: the title, a mark for a section and the count badge of the action.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final TextView badgeTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.menu_item_title_tv);
            badgeTextView = itemView.findViewById(R.id.menu_item_badge_tv);
        }

        public void bind(String title, boolean isSection, int level, ExecutableAction action, String badgeColor) {
            Context context = itemView.getContext();
            titleTextView.setText(isSection ? context.getString(R.string.menu_section_title, title) : title);
            // The start padding grows by one indent for each level: with an indent of 16 px, level
            // 0 gets 16 and level 1 gets 32. Padding is set relative to the layout direction, so
            // it follows right-to-left layouts.
            itemView.setPaddingRelative(context.getResources().getDimensionPixelSize(R.dimen.menu_item_indent) * (level + 1),
                    itemView.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());
            // The count is looked up from the action's name through BadgeNotifierType; sections
            // get 0, and their badge is hidden.
            int count = action != null ? BadgeNotifierType.valueFromString(action.getAction()).getCount() : 0;
            badgeTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            badgeTextView.setText(String.valueOf(count));
            if (badgeColor != null) {
                // mutate gives this view its own copy of the drawable before tinting. badgeColor
                // must be a form Color.parseColor accepts, such as "#D32F2F", or the bind throws.
                badgeTextView.getBackground().mutate().setTint(Color.parseColor(badgeColor));
            }
        }
    }
}
