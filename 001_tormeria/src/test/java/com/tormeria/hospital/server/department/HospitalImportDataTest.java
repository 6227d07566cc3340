/*
 * Checks the two-step hospital import. upload turns rows into an xlsx sheet and posts it, and the
 * server stages the rows in hospital_import_data. divert then builds hospital_info and
 * hospital_department rows from the staged data. Each test clears the staging table and creates
 * standard departments whose suffixed names the rows give in their last column, so divert can
 * resolve the standard first and second ids.
 */
package com.tormeria.hospital.server.department;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class HospitalImportDataTest extends DepartmentTestSupport {

    /**
     * Every data row follows this column order; the last column names a standard second-level
     * department.
     */
    private static final String[] HEADER = {"医院名称", "医院等级", "区县", "医院类型", "详细地址", "医院科室", "标准二级科室"};

    private long first;
    private long second;

    @BeforeEach
    void standardDepartments() throws Exception {
        // Clearing the staging table leaves only this test's uploads for divert to process.
        jdbcTemplate.update("DELETE FROM hospital_import_data");
        first = createFirst("内科" + sfx);
        second = createSecond("心内科" + sfx, first);
    }

    /** Uploads a sheet whose first row holds the column names; a null cell is left out. */
    private void upload(String[]... rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            // r runs to rows.length inclusive because row 0 is the header: two data rows give
            // sheet rows 0 to 2.
            for (int r = 0; r <= rows.length; r++) {
                Row row = sheet.createRow(r);
                String[] values = r == 0 ? HEADER : rows[r - 1];
                for (int c = 0; c < values.length; c++) {
                    // A null leaves the cell absent, which is how a row without a department name
                    // is built.
                    if (values[c] != null) {
                        row.createCell(c).setCellValue(values[c]);
                    }
                }
            }
            workbook.write(out);
            // The workbook goes up as the multipart part named file, with no content type set.
            assertOk(call(multipart("/api/import_date/hospital_info").file(new MockMultipartFile("file", "hospitals.xlsx", null, out.toByteArray()))));
        }
    }

    private void divert() throws Exception {
        assertOk(call(post("/api/import_date/divert_hospital_data")));
    }

    private List<Map<String, Object>> departmentsOf(String hospitalName) {
        // Ordered by id, so names appear in the order they were inserted.
        return jdbcTemplate.queryForList("SELECT d.name, d.std_first_dep_id, d.std_second_dep_id FROM hospital_department d "
                + "JOIN hospital_info h ON h.id = d.hospital_id WHERE h.name = ? ORDER BY d.id", hospitalName);
    }

    @Test
    void importThenDivertCreatesTheHospitalWithItsDepartment() throws Exception {
        String hospital = "第一医院" + sfx;
        upload(new String[]{hospital, "三级甲等", "朝阳区(110105)", "综合医院", "北京市朝阳区一号", "心内门诊", "心内科" + sfx});

        // After upload, the standard department is staged as its name text, not an id.
        assertEquals("心内科" + sfx, jdbcTemplate.queryForObject(
                "SELECT standard_second_department FROM hospital_import_data WHERE hospital_name = ?", String.class, hospital));
        divert();

        Map<String, Object> created = jdbcTemplate.queryForMap(
                "SELECT dist_code, hospital_level, hos_type, location FROM hospital_info WHERE name = ?", hospital);
        // The district code comes from inside the parentheses of 朝阳区(110105); the level and type
        // texts are stored as the numbers asserted here.
        assertEquals("110105", created.get("dist_code"));
        assertEquals(231, created.get("hospital_level"));
        assertEquals(401, created.get("hos_type"));
        assertEquals("北京市朝阳区一号", created.get("location"));
        List<Map<String, Object>> departments = departmentsOf(hospital);
        assertEquals(1, departments.size());
        assertEquals("心内门诊", departments.get(0).get("name"));
        // The standard second-level name resolves to second, and its parent supplies first.
        assertEquals(first, ((Number) departments.get(0).get("std_first_dep_id")).longValue());
        assertEquals(second, ((Number) departments.get(0).get("std_second_dep_id")).longValue());
    }

    @Test
    void divertCleansNamesSkipsBadRowsAndAddsOnlyNewDepartments() throws Exception {
        String fresh = "第二医院" + sfx;
        String badLevel = "第三医院" + sfx;
        String existing = "第四医院" + sfx;
        jdbcTemplate.update("INSERT INTO hospital_info (name, status) VALUES (?, 1)", existing);
        Long existingId = jdbcTemplate.queryForObject("SELECT id FROM hospital_info WHERE name = ?", Long.class, existing);
        jdbcTemplate.update("INSERT INTO hospital_department (name, hospital_id, status) VALUES ('皮肤科', ?, 1)", existingId);
        String std = "心内科" + sfx;
        // Seven rows. The fresh hospital has a name needing cleanup, an unknown standard
        // department and a row with no department. One hospital has an invalid level. The
        // pre-existing hospital has a department it already owns, a new one and a row with none.
        upload(new String[]{fresh, "二级乙等", "南山区(440305)", "中医医院", "深圳", "心内 一科-2", std},
                new String[]{fresh, "二级乙等", "南山区(440305)", "中医医院", "深圳", "无标准科", "没有的科室" + sfx},
                new String[]{fresh, "二级乙等", "南山区(440305)", "中医医院", "深圳", null, std},
                new String[]{badLevel, "四级", "南山区(440305)", "专科医院", "深圳", "眼科", std},
                new String[]{existing, "一级甲等", "天河区(440106)", "美容医院", "广州", "皮肤科", std},
                new String[]{existing, "一级甲等", "天河区(440106)", "美容医院", "广州", "眼 科-1", std},
                new String[]{existing, "一级甲等", "天河区(440106)", "美容医院", "广州", null, std});

        // Running divert twice means the results below also show that the second run adds no
        // duplicates.
        divert();
        divert();

        assertEquals(222, (int) jdbcTemplate.queryForObject("SELECT hospital_level FROM hospital_info WHERE name = ?", Integer.class, fresh));
        assertEquals(402, (int) jdbcTemplate.queryForObject("SELECT hos_type FROM hospital_info WHERE name = ?", Integer.class, fresh));
        // Spaces and hyphens are stripped, so 心内 一科-2 becomes 心内一科2; the unknown-standard row and
        // the empty-name row add nothing.
        assertEquals("[心内一科2]", names(departmentsOf(fresh)));
        // Level 四级 is not accepted, so that hospital is never created.
        assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_info WHERE name = ?", Integer.class, badLevel));
        // 皮肤科 already existed and is not repeated; 眼 科-1 is cleaned to 眼科1 and added.
        assertEquals("[皮肤科, 眼科1]", names(departmentsOf(existing)));
    }

    private static String names(List<Map<String, Object>> departments) {
        // List.toString joins with a comma and a space, unlike the JSON text that values produces.
        return departments.stream().map(d -> d.get("name")).collect(Collectors.toList()).toString();
    }
}
