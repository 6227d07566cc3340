package com.tormeria.hospital.server.util;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Excel导入工具
 */
public class EasyPoiUtil {

    /**
     * Reads the first sheet into pojoClass. headerRows counts the header rows holding the
     * {@code @Excel} names, titleRows the title rows above them.
     */
    public static <T> List<T> importExcel(MultipartFile file, Integer headerRows, Integer titleRows, Class<T> pojoClass) throws Exception {
        if (file == null) {
            return null;
        }
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headerRows);
        return ExcelImportUtil.importExcel(file.getInputStream(), pojoClass, params);
    }
}
