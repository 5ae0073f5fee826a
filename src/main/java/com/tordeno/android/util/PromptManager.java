/*
 * Picks which configured prompt to show for an app event and shows it as an alert dialog.
 * eventOccurred reads the configuration list and skips entries for other events or with an id
 * already stored in private preferences. It records the chosen id, then hands a Prompt built from
 * that entry to showPrompt. showPrompt shows the title, the detail and a single positive button;
 * tapping the button parses the stored action JSON and runs it through a launcher. Each call shows
 * at most one prompt: the first match in list order.
 */
package com.tordeno.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.TextView;

import com.tordeno.android.application.ApplicationPS;
import com.tordeno.android.golfer.entities.ExecutableAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows prompts: a title, a detail and one button that runs an action. The configuration's
 * "Prompts" list ties prompts to app events, e.g. {"id": "welcome", "event": "login", "title":
 * ..., "detail": ..., "positiveTitle": ..., "action": {executable action}}; each shows once.
 */
public class PromptManager {

    /**
     * Each value is matched against an entry's event field by name, ignoring case, so LOGIN
     * matches "login".
     */
    public enum Event { LOGIN, LAUNCH }

    public static PromptManager shared = new PromptManager();

    private static final String SHOWN_PROMPTS_KEY = "shown_prompts";

    public static class Prompt {

        private boolean promptCenterText;
        private String title;
        private String detail;
        private String positiveTitle;
        private String rawPositiveAction;

        public void setPromptCenterText(boolean promptCenterText) {
            this.promptCenterText = promptCenterText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setPositiveTitle(String positiveTitle) {
            this.positiveTitle = positiveTitle;
        }

        /**
         * The button's action as executable action JSON.
         */
        public void setRawPositiveAction(String rawPositiveAction) {
            this.rawPositiveAction = rawPositiveAction;
        }
    }

    /**
     * Shows the first configured prompt for the event that has not been shown on this device.
     */
    public void eventOccurred(Event event, Activity activity) {
        JSONArray prompts = ApplicationPS.getInstance().getConfigArray("Prompts");
        if (prompts == null) return;
        SharedPreferences preferences = activity.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        // The set from getStringSet is copied because Android forbids changing the instance it
        // returns. The copy is the set that gets edited and written back.
        Set<String> shown = new HashSet<>(preferences.getStringSet(SHOWN_PROMPTS_KEY, new HashSet<>()));
        for (int i = 0; i < prompts.length(); i++) {
            JSONObject json = prompts.optJSONObject(i);
            // Entries that are not objects are skipped, as are entries for another event and
            // entries whose id was already recorded.
            if (json == null || !event.name().equalsIgnoreCase(json.optString("event")) || shown.contains(json.optString("id"))) {
                continue;
            }
            Prompt prompt = new Prompt();
            prompt.setTitle(json.optString("title"));
            prompt.setDetail(json.optString("detail"));
            prompt.setPositiveTitle(json.optString("positiveTitle"));
            JSONObject action = json.optJSONObject("action");
            prompt.setRawPositiveAction(action != null ? action.toString() : null);
            // The id is recorded and saved before the dialog appears, so the prompt counts as
            // shown even if the user never taps the button.
            shown.add(json.optString("id"));
            preferences.edit().putStringSet(SHOWN_PROMPTS_KEY, shown).apply();
            showPrompt(prompt, activity);
            return;
        }
    }

    public void showPrompt(Prompt prompt, Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(prompt.title)
                .setMessage(prompt.detail)
                .setPositiveButton(prompt.positiveTitle, (d, which) -> {
                    // Without an action, the button only closes the dialog.
                    if (prompt.rawPositiveAction == null) return;
                    try {
                        // The action JSON is parsed only on tap. If parsing throws, the stack
                        // trace is printed and nothing runs.
                        ExecutableAction action = new ExecutableAction(prompt.rawPositiveAction, true);
                        LauncherFactory.CreateLauncher(activity, null, false, action.getTitle(), action.getSubtitle(),
                                action.getAction(), action.getArgs() != null ? action.getArgs().toArray(new String[0]) : null).run();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .show();
        if (prompt.promptCenterText) {
            // The message view exists only once show() has built the dialog, so centring is
            // applied after that call. promptCenterText stays false unless a caller sets it on the
            // Prompt.
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) message.setGravity(Gravity.CENTER);
        }
    }
}
