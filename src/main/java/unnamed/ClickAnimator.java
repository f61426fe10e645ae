package unnamed;

/**
 * Ends a button's press feedback after a delay, then passes the button's id to its listener.
 */
final class ClickAnimator implements Runnable {

    private final SpriteButton owner;

    ClickAnimator(SpriteButton owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // If the sleep is interrupted, the button is neither reset nor acted on.
            Thread.sleep(200);
            if (SpriteButton.peekPressedImage(owner) == null) {
                // Buttons without a pressed image get their y shifted by 2 instead of an image
                // swap.
                SpriteButton.setYInternal(owner, SpriteButton.peekY(owner) + 2);
            } else {
                SpriteButton.setCurrentImage(owner, SpriteButton.peekNormalImage(owner));
            }
            // The region is 5 pixels wider than the current image.
            SpriteButton.peekListener(owner).onRegion(SpriteButton.peekX(owner), SpriteButton.peekY(owner), SpriteButton.peekCurrentImage(owner).getWidth() + 5, SpriteButton.peekCurrentImage(owner).getHeight());
            SpriteButton.peekListener(owner).requestRepaint(SpriteButton.peekId(owner));

        } catch (InterruptedException ex) {
        }
    }
}
