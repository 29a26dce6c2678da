/*
 * Plays one of two bundled raw videos full-screen in landscape, picked by the launching intent's
 * "path" string extra. When playback completes or Back is released, the activity finishes with a
 * slide-right animation. If the activity is restarted after being stopped, it sends the user to
 * MRapMainActivity instead of resuming playback.
 */
package com.teltalor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.MediaController;
import android.widget.VideoView;

public class MRapVideoActivity extends Activity
{
	private String vSource;
	private VideoView vView;
	
	@Override
	protected void onRestart() {
		Intent in=new Intent(getApplicationContext(),MRapMainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MRapMainActivity in the task and finishes the
		// activities above it, this one included.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		super.onRestart();
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags( LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN );
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.video);
		Intent intent = getIntent();
		if(intent.getStringExtra("path").equals("tablet_2x"))
		{
		    // An android.resource URI is built from the package name plus the integer raw resource
		    // id.
		    vSource = "android.resource://com.teltalor/"+R.raw.tablet_2x ;
		}
		if(intent.getStringExtra("path").equals("tablet_count"))
		{
		    vSource = "android.resource://com.teltalor/"+R.raw.tablet_count;
		}		
		vView = findViewById(R.id.video_view);
		vView.requestFocus();
		vView.setVideoURI(Uri.parse(vSource));
		// The controller gives the user pause and seek controls over the VideoView.
		vView.setMediaController(new MediaController(this));
		vView.start();
		vView.setOnCompletionListener(new OnCompletionListener() 
		{
			@Override
			public void onCompletion(MediaPlayer mp) 
			{
				finish();
				// This is called right after finish() so that the slide animation replaces the
				// default close transition.
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);			

			}
		});
	}
	public boolean onKeyUp(int key, KeyEvent event) 
	{
		if(key==KeyEvent.KEYCODE_BACK) 
		{
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			// Returning true consumes the key, so the default Back handling does not run as well.
			return true;
		}
		
		return super.onKeyUp(key, event);
	}
}
