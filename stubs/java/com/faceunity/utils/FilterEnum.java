package com.faceunity.utils;

public enum FilterEnum {
}
