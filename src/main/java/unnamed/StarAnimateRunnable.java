/*
 * Posted by RateGuide.show 300 ms after the overlay appears; starts the star's animateStars.
 */
package unnamed;

import com.pelnonex.optimizer.ramcleaner.view.GplayRatingStar;

class StarAnimateRunnable implements Runnable {
    final RateGuide guide;
    final GplayRatingStar star;

    StarAnimateRunnable(RateGuide rateGuide, GplayRatingStar gplayRatingStar) {
        this.guide = rateGuide;
        this.star = gplayRatingStar;
    }

    @Override
    public void run() {
        star.animateStars();
    }
  }
