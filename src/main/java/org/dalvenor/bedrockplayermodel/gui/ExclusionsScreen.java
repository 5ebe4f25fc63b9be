/*
 * Shows a searchable, scrollable list that merges the players online on the current connection
 * with the persisted excluded names, one row per name compared case-insensitively. refreshRows
 * rebuilds the row list at init and whenever the search text changes. Scrolling only recreates the
 * per-row toggle buttons for the visible window, because they are placed at absolute positions.
 * Toggles and the add action edit the shared config at once. Those edits are written to disk only
 * in onClose.
 */
package org.dalvenor.bedrockplayermodel.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.dalvenor.bedrockplayermodel.BedrockPlayerModel;
import org.dalvenor.bedrockplayermodel.compat.Canvas;
import org.dalvenor.bedrockplayermodel.compat.CompatScreen;
import org.dalvenor.bedrockplayermodel.compat.KeyMappings;
import org.dalvenor.bedrockplayermodel.compat.Players;
import org.dalvenor.bedrockplayermodel.compat.Screens;
import org.dalvenor.bedrockplayermodel.config.BedrockModelConfig;

/**
 * Toggle list of player skin-correction exclusions: all online players plus
 * the persisted list (which also holds offline names). The search box doubles
 * as an "add by typed name" field, so a name that isn't online can still be
 * added.
 */
public final class ExclusionsScreen extends CompatScreen {

    private static final int LIST_WIDTH = 300;
    private static final int ROW_HEIGHT = 24;
    private static final int HEAD_SIZE = 16;

    private final Screen parent;

    /**
     * One entry per player name.
     *
     * @param onlineUuid UUID when the player is listed by the server, or
     *                   {@code null} for names only kept via persistence.
     */
    private record Row(String name, UUID onlineUuid) {
    }

    private EditBox search;
    private Button addButton;
    private final List<Button> rowButtons = new ArrayList<>();

    private List<Row> rows = List.of();
    private int scroll;

    public ExclusionsScreen(Screen parent) {
        super(Component.translatable("config.bedrockplayermodel.exclusions.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int left = listLeft();
        // Leaves 64 px for the 60-px add button plus a 4-px gap.
        int fieldWidth = LIST_WIDTH - 64;
        search = new EditBox(font, left, 32, fieldWidth, 20,
                Component.translatable("config.bedrockplayermodel.search"));
        search.setMaxLength(32);
        search.setHint(Component.translatable("config.bedrockplayermodel.search")
                .withStyle(ChatFormatting.DARK_GRAY));
        search.setResponder(text -> {
            // A new query jumps back to the first row.
            scroll = 0;
            refreshRows();
        });
        addRenderableWidget(search);

        addButton = addRenderableWidget(Button.builder(
                Component.translatable("config.bedrockplayermodel.add"),
                button -> excludeTypedName())
                .bounds(left + LIST_WIDTH - 60, 32, 60, 20).build());

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20).build());

        setInitialFocus(search);
        // Must follow the creation of addButton, because refreshRows sets its active state.
        refreshRows();
    }

    @Override
    protected void renderBackdrop(Canvas canvas, int mouseX, int mouseY) {
        canvas.fill(listLeft() - 4, listTop() - 4,
                listLeft() + LIST_WIDTH + 4, listBottom() + 4, 0x66000000);
    }

    @Override
    protected void renderForeground(Canvas canvas, int mouseX, int mouseY, float partialTick) {
        canvas.centeredText(title, width / 2, 12, 0xFFFFFFFF);

        if (rows.isEmpty()) {
            canvas.centeredText(Component.translatable("config.bedrockplayermodel.no_players"),
                    width / 2, listTop() + 12, 0xFFA0A0A0);
            return;
        }

        BedrockModelConfig config = BedrockPlayerModel.config();
        int y = listTop();
        for (Row row : visibleRows()) {
            int x = listLeft() + 4;
            int faceY = y + 4;
            // Offline rows never try a face. When playerFace returns false, a grey square fills
            // the head slot instead.
            if (row.onlineUuid() == null || !canvas.playerFace(row.onlineUuid(), x, faceY, HEAD_SIZE)) {
                canvas.fill(x, faceY, x + HEAD_SIZE, faceY + HEAD_SIZE, 0xFF303030);
            }

            // Colour is recomputed every frame, so a toggle shows up at once without a refresh.
            int nameColor = config.isExcluded(row.name()) ? 0xFFFFAA55 : 0xFFFFFFFF;
            canvas.text(Component.literal(row.name()), x + HEAD_SIZE + 6, y + 4, nameColor, true);
            Component status = row.onlineUuid() == null
                    ? Component.translatable("config.bedrockplayermodel.offline")
                    : Component.translatable("config.bedrockplayermodel.online");
            canvas.text(status, x + HEAD_SIZE + 6, y + 14, 0xFF808080, false);
            y += ROW_HEIGHT;
        }

        int maxScroll = maxScroll();
        if (maxScroll > 0) {
            int trackHeight = listBottom() - listTop();
            // The thumb is sized by the visible fraction of rows, with a minimum of 16 px. With a
            // 400-px track, 400/24 gives 16 visible rows, and 32 rows give 400*16/32 = 200 px.
            int thumbHeight = Math.max(16, trackHeight * visibleRowCount() / rows.size());
            // Moves the thumb linearly with scroll. With the numbers above, scroll 8 of max 16
            // gives listTop + (400-200)*8/16 = listTop + 100.
            int thumbY = listTop() + (trackHeight - thumbHeight) * scroll / maxScroll;
            int barX = listLeft() + LIST_WIDTH + 6;
            canvas.fill(barX, listTop(), barX + 3, listBottom(), 0x40FFFFFF);
            canvas.fill(barX, thumbY, barX + 3, thumbY + thumbHeight, 0xFFC0C0C0);
        }
    }

    @Override
    protected boolean onMouseScrolled(double mouseX, double mouseY, double amount) {
        // Each wheel event moves exactly one row, whatever its magnitude. A positive amount lowers
        // scroll, and the result is clamped to 0..maxScroll.
        int next = Math.clamp(scroll - (int) Math.signum(amount), 0, maxScroll());
        if (next != scroll) {
            scroll = next;
            rebuildRowButtons();
        }
        return true;
    }

    @Override
    protected boolean onKeyPressed(int key, int modifiers) {
        // Enter on either keyboard or numpad adds the typed name, but only while the search box
        // has focus.
        if (search.isFocused() && (key == KeyMappings.KEY_ENTER || key == KeyMappings.KEY_NUMPAD_ENTER)) {
            excludeTypedName();
            return true;
        }
        return false;
    }

    @Override
    public void onClose() {
        // Exclusion edits are saved when leaving the screen.
        BedrockPlayerModel.saveConfig();
        Screens.open(parent);
    }

    private void excludeTypedName() {
        String name = search.getValue().strip();
        if (name.isEmpty()) {
            return;
        }
        // toggleExcluded would remove a name that is already present, so this guard makes adding
        // idempotent.
        if (!BedrockPlayerModel.config().isExcluded(name)) {
            BedrockPlayerModel.config().toggleExcluded(name);
        }
        // The responder runs when the field is cleared, which refreshes the rows and the add
        // button.
        search.setValue("");
    }

    private void refreshRows() {
        String query = search.getValue().strip().toLowerCase(Locale.ROOT);
        // The case-insensitive ordering merges "Steve" and "steve" into one entry and sorts rows
        // ignoring case.
        Map<String, Row> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        ClientPacketListener connection = minecraft.getConnection();
        if (connection != null) {
            for (PlayerInfo info : connection.getOnlinePlayers()) {
                String name = Players.name(info);
                byName.put(name, new Row(name, Players.uuid(info)));
            }
        }
        // Persisted names are kept even while their owner is offline.
        for (String excluded : BedrockPlayerModel.config().excludedPlayers) {
            // putIfAbsent keeps the online row and its UUID. A stored name adds an offline row
            // only when nobody online has that name.
            byName.putIfAbsent(excluded, new Row(excluded, null));
        }

        List<Row> filtered = new ArrayList<>();
        for (Row row : byName.values()) {
            // Matches substrings case-insensitively; an empty query keeps every row.
            if (query.isEmpty() || row.name().toLowerCase(Locale.ROOT).contains(query)) {
                filtered.add(row);
            }
        }
        rows = filtered;
        // Enabled only for non-blank text that is not already excluded. The lookup is
        // case-insensitive, so "STEVE" counts as excluded when "Steve" is stored.
        addButton.active = !query.isEmpty()
                && !BedrockPlayerModel.config().isExcluded(search.getValue().strip());
        // Clamps scroll when the list shrinks. For example, scroll 10 with 5 remaining rows and 16
        // visible gives maxScroll 0, so scroll becomes 0.
        scroll = Math.min(scroll, maxScroll());
        rebuildRowButtons();
    }

    private void rebuildRowButtons() {
        // Old buttons must be removed first, or buttons from earlier windows would stay stacked on
        // screen.
        rowButtons.forEach(this::removeWidget);
        rowButtons.clear();

        int y = listTop();
        for (Row row : visibleRows()) {
            // The lambda captures the row's name. Toggling updates only this label, so an offline
            // name that is toggled off keeps its row until the next refresh.
            Button toggle = Button.builder(toggleLabel(row.name()), button -> {
                BedrockPlayerModel.config().toggleExcluded(row.name());
                button.setMessage(toggleLabel(row.name()));
            }).bounds(listLeft() + LIST_WIDTH - 80 - 2, y + 2, 80, 20).build();
            rowButtons.add(addRenderableWidget(toggle));
            y += ROW_HEIGHT;
        }
    }

    private static Component toggleLabel(String name) {
        return Component.translatable(BedrockPlayerModel.config().isExcluded(name)
                ? "config.bedrockplayermodel.excluded" : "config.bedrockplayermodel.included");
    }

    private List<Row> visibleRows() {
        int end = Math.min(rows.size(), scroll + visibleRowCount());
        // Math.min keeps fromIndex at or below toIndex, so subList does not throw when scroll is
        // past the end, such as on an empty list.
        return rows.subList(Math.min(scroll, end), end);
    }

    private int visibleRowCount() {
        // Never less than one row, even when the window is shorter than a row.
        return Math.max(1, (listBottom() - listTop()) / ROW_HEIGHT);
    }

    private int maxScroll() {
        // Zero when every row fits in the window.
        return Math.max(0, rows.size() - visibleRowCount());
    }

    private int listLeft() {
        return width / 2 - LIST_WIDTH / 2;
    }

    private int listTop() {
        return 62;
    }

    private int listBottom() {
        return height - 40;
    }
}
