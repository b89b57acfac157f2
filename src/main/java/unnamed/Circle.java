/*
 * An immutable value holding a centre point and a radius as floats, set once in the constructor
 * and read through getters; it computes no geometry.
 */
package unnamed;

/**
 * A circle by its centre and radius, in view pixels.
 */
public class Circle {
  private final float centerX;
  private final float centerY;
  private final float radius;

  public Circle(float centerX, float centerY, float radius) {
    this.centerX = centerX;
    this.centerY = centerY;
    this.radius = radius;
  }

  public float getCenterX() {
    return centerX;
  }

  public float getCenterY() {
    return centerY;
  }

  public float getRadius() {
    return radius;
  }
}
