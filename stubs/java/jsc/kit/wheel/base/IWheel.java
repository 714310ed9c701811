// A small stand-in for wheel-view (jsc.kit.wheel), written for this app: an item a wheel can show.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
