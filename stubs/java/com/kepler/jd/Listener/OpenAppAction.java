package com.kepler.jd.Listener;

public interface OpenAppAction {
}
