package com.ixlefen;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** Reports collected static data through its RPC service and keeps the last result. */
public class StaticDataReporter implements StorageProvider {

    /** The remote end a report goes to. */
    public interface RpcService {
        DataReportResult reportData(DataReportRequest request);
    }

    private static volatile DataReportResult result;

    public final Context context;
    public final String path;
    private final RpcService rpcService;

    public StaticDataReporter(Context context, String path) {
        this.context = context;
        this.path = path;
        // No report service is reachable here: every report answers unsuccessful.
        this.rpcService = request -> {
            DataReportResult answer = new DataReportResult();
            answer.success = false;
            return answer;
        };
    }

    public static StaticDataReporter create(Context context, String path) {
        return new StaticDataReporter(context, path);
    }

    public static RpcService getRpcService(StaticDataReporter reporter) {
        return reporter.rpcService;
    }

    public static void setResult(DataReportResult value) {
        result = value;
    }

    public static DataReportResult getResult() {
        return result;
    }
}
