package com.faceunity.entity;

public class Filter {
}
