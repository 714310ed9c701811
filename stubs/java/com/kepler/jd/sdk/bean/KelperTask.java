package com.kepler.jd.sdk.bean;

public class KelperTask {
}
