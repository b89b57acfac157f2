/*
 * Posted by RateGuide.show with a delay; starts the hand animation.
 */
package unnamed;

class HandAnimateRunnable implements Runnable {
    final RateGuide guide;

    HandAnimateRunnable(RateGuide rateGuide) {
        this.guide = rateGuide;
    }

    @Override
    public void run() {
        guide.animateHand();
    }
}
