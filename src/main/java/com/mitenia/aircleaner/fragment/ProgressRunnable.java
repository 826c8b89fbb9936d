/*
 * Animates the fragment's progress wheel on a background thread. It advances one step every 8 ms
 * until progress reaches airQualityScore, and keeps animating true while it runs.
 */
package com.mitenia.aircleaner.fragment;

class ProgressRunnable implements Runnable {
	final RoomDetailFragment fragment;

	ProgressRunnable(RoomDetailFragment roomDetailFragment) {
		this.fragment = roomDetailFragment;
	}

	@Override
	public void run() {
		fragment.animating = true;
		while (fragment.progress < fragment.airQualityScore) {
			fragment.progressWheel.incrementProgress();
			fragment.progress++;
			try {
				Thread.sleep(8);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		fragment.animating = false;
	}
}
