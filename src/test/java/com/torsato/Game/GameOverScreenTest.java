/*
 * Checks that GameOverScreen.scaleImage samples the nearest source pixels and rejects bad
 * arguments, using tiny ARGB images built from marker colours.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.MidletTestSupport;

class GameOverScreenTest {
	/**
	 * Opaque colours that differ only in the low byte, so each output pixel shows which source
	 * pixel it came from.
	 */
	private static final int A = 0xFF000001, B = 0xFF000002, C = 0xFF000003, D = 0xFF000004;

	@BeforeEach
	void start() {
		MidletTestSupport.start();
	}

	private static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	@Test
	void scaleImagePicksTheNearestSourcePixels() {
		Image source = Image.createRGBImage(new int[] {A, B, C, D, D, C, B, A}, 4, 2, true);
		// Halving 4x2 to 2x1 keeps source columns 0 and 2 of the first row: A and C.
		assertArrayEquals(new int[] {A, C}, pixels(GameOverScreen.scaleImage(source, 2, 1)));
		Image pair = Image.createRGBImage(new int[] {A, B}, 2, 1, true);
		// Stretching 2x1 to 3x2 reads source columns 0, 0, 1 for each target row, giving A A B
		// twice.
		assertArrayEquals(new int[] {A, A, B, A, A, B}, pixels(GameOverScreen.scaleImage(pair, 3, 2)));
	}

	@Test
	void scaleImageRejectsNullImageOrNonPositiveSize() {
		Image image = Image.createImage(2, 2);
		// A null image, or a width or height of zero or below, throws IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> GameOverScreen.scaleImage(null, 1, 1));
		assertThrows(IllegalArgumentException.class, () -> GameOverScreen.scaleImage(image, 0, 1));
		assertThrows(IllegalArgumentException.class, () -> GameOverScreen.scaleImage(image, 1, -1));
	}
}
