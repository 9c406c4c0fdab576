package com.talretix.preparationtools.utils;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background work with one result: doInBackground runs off the main thread, then onSuccess gets
 * its result on the main thread, or onFail the exception it threw.
 */
public abstract class BaseAsyncTask<Params, Result> {

    protected final Context context;

    public BaseAsyncTask(Context context) {
        this.context = context;
    }

    public abstract Result doInBackground(Params... params);

    protected abstract void onSuccess(Result result);

    protected abstract void onFail(Exception e);

    @SafeVarargs
    public final void execute(Params... params) {
        new AsyncTask<Void, Void, Void>() {
            private Result result;
            private Exception error;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    result = BaseAsyncTask.this.doInBackground(params);
                } catch (Exception e) {
                    error = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (error != null) {
                    onFail(error);
                } else {
                    onSuccess(result);
                }
            }
        }.execute();
    }
}
