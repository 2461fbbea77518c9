/*
 * Handles a tap in the effect list. It marks the tapped entry as selected, records its index, and
 * chooses either the unfiltered image (item 0) or a FilterFactory effect (items 1 to 16). It then
 * schedules PreviewToggleTask to redraw the preview two seconds later. The choice passes through
 * the activity's showOriginal and colorFilter fields, which the task reads only when it runs. A
 * second tap inside the delay therefore changes what the earlier pending task shows as well.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import unnamed.FilterFactory;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity activity;

    FilterItemClickListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // notifyDataSetChanged redraws the list so the highlight moves to the new position.
        activity.effectAdapter.setSelectedPosition(position);
        activity.effectAdapter.notifyDataSetChanged();
        // effectIndex holds the tapped position, and each case below logs it.
        activity.effectIndex = position;
        switch (position) {
            // Positions above 16 leave colorFilter and showOriginal unchanged, so the preview
            // repeats the previous choice.
            default: {
                break;
            }
	case 0: {
		// Only the flag is set here; colorFilter keeps its last value. PreviewToggleTask clears
		// the flag after showing the base bitmap.
		activity.showOriginal = true;
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 1: {
		// Each effect case builds a fresh filter from the application context and replaces
		// colorFilter. For example, tapping position 3 stores the filter from createEffectThree,
		// which the task later applies to a copy of baseBitmap.
		activity.colorFilter = FilterFactory.createEffectOne(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 2: {
		activity.colorFilter = FilterFactory.createEffectTwo(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 3: {
		activity.colorFilter = FilterFactory.createEffectThree(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 4: {
		activity.colorFilter = FilterFactory.createEffectFour(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 5: {
		activity.colorFilter = FilterFactory.createEffectFive(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 6: {
		activity.colorFilter = FilterFactory.createEffectSix(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 7: {
		activity.colorFilter = FilterFactory.createEffectSeven(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 8: {
		activity.colorFilter = FilterFactory.createEffectEight(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 9: {
		activity.colorFilter = FilterFactory.createEffectNine(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 10: {
		activity.colorFilter = FilterFactory.createEffectTen(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 11: {
		activity.colorFilter = FilterFactory.createEffectEleven(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 12: {
		activity.colorFilter = FilterFactory.createEffectTwelve(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 13: {
		activity.colorFilter = FilterFactory.createEffectThirteen(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 14: {
		activity.colorFilter = FilterFactory.createEffectFourteen(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 15: {
		activity.colorFilter = FilterFactory.createEffectFifteen(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
    	case 16: {
		activity.colorFilter = FilterFactory.createEffectSixteen(activity.getApplicationContext());
            	Log.i("", "onItemClick: " + activity.effectIndex);
		break;
	}
        }
        // new Handler() binds to the calling thread's looper, here the UI thread that delivered
        // the click, so the task runs there after 2000 ms. Each tap posts its own task, and none
        // is cancelled.
        new Handler().postDelayed(new PreviewToggleTask(this), 2000L);
    }
}
