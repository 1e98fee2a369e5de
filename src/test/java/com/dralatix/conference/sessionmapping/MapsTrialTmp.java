package com.dralatix.conference.sessionmapping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dralatix.conference.start.HomeActivity;
import com.dralatix.conference.tracks.TestLists;
import com.dralatix.mastercardevents2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsTrialTmp {
	static Activity open(Intent i) throws Exception {
		Class<? extends Activity> type = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		Activity a = Robolectric.buildActivity(type, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}
	static void show(Activity a, String name, int rows) throws Exception {
		List<String> r = TestLists.rows(a, rows);
		System.out.println("== " + name + " (" + a.getClass().getSimpleName() + ", title " + a.getTitle() + "): " + TestLists.text(a.getWindow().getDecorView()));
		System.out.println("   rows: " + r);
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/maps_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}
	static Intent tap(Activity a, int pos) {
		ListView list = find(a.getWindow().getDecorView());
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}
	static ListView find(View v) {
		if (v instanceof ListView) return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) { ListView f = find(((ViewGroup) v).getChildAt(i)); if (f != null) return f; }
		return null;
	}
	@Test
	public void trial() throws Exception {
		Activity home = open(TestLists.intent(HomeActivity.class, "1"));
		show(home, "home", 19);
		List<String> titles = TestLists.rows(home, 19);
		Activity map = open(tap(home, titles.indexOf("Maps")));
		show(map, "map", 4);
		Activity links = open(tap(map, 2));
		show(links, "links", 3);
		for (int i = 0; i < 3; i++) { Activity d = open(tap(links, i)); show(d, "details" + i, -1); }
		map.onOptionsItemSelected(new RoboMenuItem(R.id.search));
		Activity search = open(shadowOf(map).getNextStartedActivity());
		show(search, "search", 2);
		((ViewGroup) search.findViewById(R.id.qmSearchFilters)).getChildAt(1).performClick();
		((EditText) search.findViewById(R.id.qmSearchEditText)).setText("101");
		show(search, "search_booth", 1);
		show(open(tap(search, 0)), "map_booth101", 4);
		Activity find = open(tap(home, titles.indexOf("Find on Map")));
		show(find, "find", 2);
		((EditText) find.findViewById(R.id.qmSearchEditText)).setText("workshop");
		show(find, "find_workshop", 1);
		show(open(tap(find, 0)), "map_room2a", 4);
		((ViewGroup) find.findViewById(R.id.qmSearchFilters)).getChildAt(0).performClick();
		((EditText) find.findViewById(R.id.qmSearchEditText)).setText("umbrella");
		show(find, "find_umbrella", 1);
		System.out.println("umbrella tap -> " + tap(find, 0));
	}
}
