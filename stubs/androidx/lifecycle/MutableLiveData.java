package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {}
