/*
 * As a Runnable, waits 200 ms, then resets the owning SpriteButton's look, by moving it 2 pixels
 * down when it has no pressed image or by restoring its normal image, then notifies the button's
 * listener.
 */
package unnamed;

final class ClickAnimator implements Runnable {

    private final SpriteButton owner;

    ClickAnimator(SpriteButton owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(200);
            if (SpriteButton.pressedImageOf(owner) == null) {
                SpriteButton.assignY(owner, SpriteButton.yOf(owner) + 2);
            } else {
                SpriteButton.assignCurrentImage(owner, SpriteButton.normalImageOf(owner));
            }
            // The reported region is 5 pixels wider than the current image.
            SpriteButton.listenerOf(owner).onRegion(SpriteButton.xOf(owner), SpriteButton.yOf(owner), SpriteButton.currentImageOf(owner).getWidth() + 5, SpriteButton.currentImageOf(owner).getHeight());
            SpriteButton.listenerOf(owner).buttonClicked(SpriteButton.idOf(owner));

        } catch (InterruptedException ex) {
        }
    }
}
