package com.jd.kepler.res;

public class ApkResources {
}
