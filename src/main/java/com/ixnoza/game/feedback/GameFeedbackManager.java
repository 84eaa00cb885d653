/*
 * Wraps a Umeng feedback agent in a singleton. It stores uid, device id, phone number and SIM in
 * the agent's contact map and uploads them on a new thread, opens a custom feedback screen, or
 * runs the agent's sync. Each method creates the agent from the stored context on first use.
 */
package com.ixnoza.game.feedback;

import android.content.Context;
import android.content.Intent;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class GameFeedbackManager {
	
	private Context mContext;
	/**
	 * Only the first caller's context is kept; later getInstance calls return this object and
	 * ignore their argument.
	 */
	private static GameFeedbackManager instance = null;
	private FeedbackAgent agent = null;
	
	private GameFeedbackManager(Context context) {
		mContext = context;
	}
	
	public static GameFeedbackManager getInstance(Context context) {
		if (null == instance) {
			instance = new GameFeedbackManager(context);
		}
		return instance;
	}
	
	public void updateUserInfo(final String uid, final String deviceId, final String phoneNo, final String sim) {
		if (null == agent) {
			agent = new FeedbackAgent(mContext);
		}
		
        UserInfo info = agent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }

        // An existing contact map is reused, so other keys survive, while these four are
        // overwritten on every call.
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }

        contact.put("uid", uid);
        contact.put("dvid", deviceId);
        contact.put("phoneNo", phoneNo);
        contact.put("sim", sim);
        info.setContact(contact);

        agent.setUserInfo(info);
        // Upload the contact info off the calling thread
        new Thread(new Runnable() {
			@Override
			public void run() {
				agent.updateUserInfo();
			}
		}).start();
	}
	
	public void openFeedBackPage() {
		if (null == agent) {
			agent = new FeedbackAgent(mContext);
		}
		
		agent.closeAudioFeedback();
		Intent intent = new Intent(mContext, CustomFeedbackActivity.class);
		mContext.startActivity(intent);
	}
	
	public void openNoticeUser() {
		if (null == agent) {
			agent = new FeedbackAgent(mContext);
		}
		agent.sync();
	}
}
