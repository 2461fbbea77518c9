/* Stands in for the photofilters library's native image processor, so System.loadLibrary("NativeImageProcessor") succeeds. */
int JNI_OnLoad(void *vm, void *reserved)
{
    return 0x00010006; /* JNI_VERSION_1_6 */
}
