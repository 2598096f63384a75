// Stand-in for the GPU filter library's Rotation: only NORMAL, which turns nothing, is used here.
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL
}
