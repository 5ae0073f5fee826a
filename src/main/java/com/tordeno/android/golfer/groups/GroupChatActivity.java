/*
 * Shows one social group as a screen titled with the group's name, with all its messages joined
 * into a single text view. onCreate parses the group from the intent extra and draws it;
 * receivedMessage fetches the same group again through SocialGroupService, replaces the held group
 * and draws again. The group field is the only state: showGroup renders whatever it holds when
 * called, and getGroup exposes it so other code can tell which group is on screen.
 */
package com.tordeno.android.golfer.groups;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tordeno.android.golfer.R;
import com.tordeno.android.golfer.groups.models.SocialGroup;
import com.tordeno.android.golfer.groups.services.SocialGroupService;
import com.tordeno.android.util.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a social group's messages: the group in the "group" extra (Gson JSON of a SocialGroup).
 */
public class GroupChatActivity extends AppCompatActivity {
    private static final String TAG = GroupChatActivity.class.getSimpleName();

    public static final String GROUP_KEY = "group";

    private SocialGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        // The extra must hold the group as JSON using SocialGroup's field names, because showGroup
        // reads the parsed group's name right away.
        group = new Gson().fromJson(getIntent().getStringExtra(GROUP_KEY), SocialGroup.class);
        showGroup();
    }

    public SocialGroup getGroup() {
        return group;
    }

    /**
     * A push told of a new message in the group shown: its messages are loaded again.
     */
    public void receivedMessage(int groupId, int messageId) {
        // Only the group id and the member id are sent, not messageId, so the whole group with
        // every message comes back and the screen is redrawn from it rather than having one
        // message appended.
        Common.getRetrofit(this).create(SocialGroupService.class).fetchGroup(Common.getMemberID(this), String.valueOf(groupId)).enqueue(new Callback<List<SocialGroup>>() {
            @Override
            public void onResponse(Call<List<SocialGroup>> call, Response<List<SocialGroup>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The service answers with a one-item list, so its first item replaces the
                    // held group outright; nothing is merged with the old messages.
                    group = response.body().get(0);
                    showGroup();
                } else {
                    // On an error status or an empty body the old group stays on screen and only a
                    // log line is written.
                    Log.d(TAG, "Error retrieving social group");
                }
            }

            @Override
            public void onFailure(Call<List<SocialGroup>> call, Throwable t) {
                Log.d(TAG, "Error retrieving social group");
            }
        });
    }

    private void showGroup() {
        setTitle(group.name);
        // Each message becomes one line built from the group_chat_message string with sender and
        // text; a null message list leaves the text empty, and the trailing newline is trimmed
        // before the text is set.
        StringBuilder messages = new StringBuilder();
        if (group.messages != null) {
            for (SocialGroup.Message message : group.messages) {
                messages.append(getString(R.string.group_chat_message, message.sender, message.text)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.group_chat_messages_tv)).setText(messages.toString().trim());
    }
}
